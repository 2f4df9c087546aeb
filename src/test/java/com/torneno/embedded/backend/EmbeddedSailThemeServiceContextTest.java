/*
 * Runs the service bean of embedded-sail-theme-context.xml against a named in-memory H2 database.
 * One Liquibase change set and a theme row with no UUID are written before the context is built,
 * so that starting the context can be checked for filling that row. All tests share one static
 * context and service, and each starts from an empty store. Themes go in with root styles only and
 * are read back through each view.
 */
package com.torneno.embedded.backend;

import static com.appian.css.theme.ConfigurableStyle.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;
import com.torneno.embedded.EmbeddedSailTheme;
import com.torneno.embedded.EmbeddedSailThemeSummary;
import com.torneno.embedded.backend.EmbeddedSailThemeDao.View;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Each job of the service as the context hands it out, on H2.
 */
class EmbeddedSailThemeServiceContextTest {

  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so the
   * rows written in startContext are still there when the context connects to the same URL.
   */
  private static final String URL = "jdbc:h2:mem:contexttest;DB_CLOSE_DELAY=-1";

  private static ClassPathXmlApplicationContext context;
  private static EmbeddedSailThemeService service;
  private static String legacyUuid;

  /**
   * A theme stored before the UUID step, by the changelog's first change set alone, has none
   * until the context runs the rest.
   */
  @BeforeAll
  static void startContext() throws Exception {
    try (Connection connection = DriverManager.getConnection(URL, "sa", "")) {
      // update(1, "") applies only the next pending change set, with no contexts, and leaves the
      // later UUID step for the context to run.
      new Liquibase("db/embedded-sail-theme-changelog.xml", new ClassLoaderResourceAccessor(),
          DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection))).update(1, "");
      // No uuid is given, so this is the row the UUID step has to fill.
      connection.createStatement().execute("INSERT INTO embedded_sail_theme (theme_identifier, name) VALUES ('legacy', 'Legacy')");
      connection.commit();
    }
    System.setProperty("embedded.db.url", URL);
    context = new ClassPathXmlApplicationContext("embedded-sail-theme-context.xml");
    service = context.getBean(EmbeddedSailThemeService.class);
    // Read now, while the legacy row still exists, because deleteAll empties the store before
    // every test.
    legacyUuid = service.get("legacy", View.Summary).getUuid();
  }

  @AfterAll
  static void closeContext() {
    context.close();
    System.clearProperty("embedded.db.url");
  }

  @BeforeEach
  void deleteAll() {
    // Passing null to overwriteAll clears every theme, so each test's counts and name lists see
    // only the themes that test created.
    service.overwriteAll(null);
  }

  /**
   * Takes styles as alternating style and value arguments: theme("ocean", "Ocean",
   * FIELD_VALUE_FONT_SIZE, "16") gives one style and the description "Ocean theme". An odd count
   * fails on the missing value.
   */
  private static EmbeddedSailTheme theme(String identifier, String name, Object... stylesAndValues) {
    EmbeddedSailTheme theme = new EmbeddedSailTheme(identifier, name, name + " theme");
    for (int i = 0; i < stylesAndValues.length; i += 2) {
      theme.getEmbeddedSailStyles().add(new EmbeddedSailStyle((ConfigurableStyle) stylesAndValues[i], (String) stylesAndValues[i + 1]));
    }
    return theme;
  }

  /**
   * Reads and converts with the same view, because toCdt copies styles only when that view loads
   * them and gives null styles otherwise.
   */
  private static Map<String, String> styles(Long id, View<EmbeddedSailTheme> view) {
    return service.get(id, view).toCdt(view).getStyles();
  }

  private static List<String> names(List<? extends EmbeddedSailThemeSummary> themes) {
    return themes.stream().map(EmbeddedSailThemeSummary::getName).collect(Collectors.toList());
  }

  @Test
  void uuidStepFilledTheStoredThemeWithoutOneWhenTheContextStarted() {
    // UUID.fromString throws on null and on a malformed string, so this passes only if the step
    // stored a well-formed UUID.
    UUID.fromString(legacyUuid);
  }

  @Test
  void createStoresTheDerivedStylesAndReturnsTheId() {
    EmbeddedSailTheme theme = theme("ocean", "Ocean", FIELD_VALUE_FONT_SIZE, "16");
    Long id = service.create(theme);

    com.torneno.type.cdt.EmbeddedSailTheme cdt = service.get(id, View.Full).toCdt(View.Full);
    assertEquals(List.of(id, theme.getUuid(), "ocean", "Ocean", "Ocean theme"),
        List.of(cdt.getId(), cdt.getUuid(), cdt.getThemeIdentifier(), cdt.getName(), cdt.getDescription()));
    // One root font size of 16 comes back as 13 styles: the root plus the twelve the value-size
    // populator derives, such as the two checked below.
    assertEquals(13, cdt.getStyles().size());
    assertEquals("21", cdt.getStyles().get("textFieldLineHeight"));
    assertEquals("68", cdt.getStyles().get("shortParagraphHeight"));
  }

  @Test
  void updateDropsWhatAClearedRootDerived() {
    Long id = service.create(theme("ocean", "Ocean", FIELD_VALUE_FONT_SIZE, "16", BUTTON_NORMAL_FONT_COLOR, "#111111"));
    EmbeddedSailTheme root = service.get(id, View.Root);
    root.getEmbeddedSailStyles().removeIf(style -> style.getName().equals("fieldValueFontSize"));

    service.update(root);
    // Every style derived from the removed size is gone, while the remaining button colour still
    // derives its hover colour.
    assertEquals(Map.of("buttonNormalFontColor", "#111111", "buttonNormalHoverFontColor", "#111111"), styles(id, View.Full));
  }

  @Test
  void createOrUpdateSavesNewAndStoredThemesAndReturnsThem() {
    EmbeddedSailTheme saved = service.createOrUpdate(theme("ocean", "Ocean", FIELD_VALUE_FONT_WEIGHT, "700"));
    assertEquals(Map.of("fieldValueFontWeight", "700", "richTextStrongFontWeight", "900"), styles(saved.getId(), View.Full));

    EmbeddedSailTheme root = service.get(saved.getId(), View.Root);
    // A Root read of this theme holds only its one root, so the iterator's first style is the font
    // weight; 400 is not above 600, so the strong weight is dropped.
    root.getEmbeddedSailStyles().iterator().next().setValue("400");
    // The same id comes back and the count stays at one, so the stored theme was updated rather
    // than a second one created.
    assertEquals(saved.getId(), service.createOrUpdate(root).getId());
    assertEquals(Map.of("fieldValueFontWeight", "400"), styles(saved.getId(), View.Full));
    assertEquals(1, service.count());
  }

  @Test
  void aThemeHoldingADerivedStyleIsRefusedAndNothingIsStored() {
    assertThrows(IllegalArgumentException.class, () -> service.create(theme("ocean", "Ocean", FIELD_LINE_HEIGHT, "20")));
    // One theme carrying a derived style makes the whole overwrite fail; the count of zero shows
    // that the valid Dawn was not stored either.
    assertThrows(IllegalArgumentException.class, () -> service.overwriteAll(new ArrayList<>(List.of(
        theme("dawn", "Dawn"), theme("dusk", "Dusk", TOOLTIP_FONT_COLOR, "#ffffff")))));
    assertEquals(0, service.count());
  }

  @Test
  void overwriteAllLeavesExactlyTheGivenThemes() {
    Long keptId = service.create(theme("keep", "Keep"));
    service.create(theme("drop", "Drop"));
    EmbeddedSailTheme kept = service.get(keptId, View.Root);
    // A style added to a Root read survives overwriteAll: this white page background derives the
    // black tooltip background checked below.
    kept.getEmbeddedSailStyles().add(new EmbeddedSailStyle(PAGE_BACKGROUND_COLOR, "#ffffff"));

    service.overwriteAll(new ArrayList<>(List.of(kept, theme("new", "New"))));
    assertEquals(List.of("Keep", "New"), names(service.getAll(View.Summary)));
    assertEquals("#000000", styles(keptId, View.Full).get("tooltipBackgroundColor"));
  }

  @Test
  void deleteThemesDeletesOnlyTheNamedThemes() {
    service.create(theme("ocean", "Ocean", FIELD_VALUE_FONT_SIZE, "16"));
    service.create(theme("dawn", "Dawn"));

    // An identifier with no theme is passed over, and a call with no identifiers deletes nothing.
    service.deleteThemes("ocean", "unknown");
    service.deleteThemes();
    assertEquals(List.of("Dawn"), names(service.getAll(View.Summary)));
    assertEquals(1, service.count());
  }

  @Test
  void viewsFilterTheStylesOfAReadWithoutChangingTheStoredTheme() {
    Long id = service.create(theme("ocean", "Ocean", PAGE_BACKGROUND_COLOR, "#ffffff", FIELD_VALUE_FONT_WEIGHT, "bold"));

    // Root gives the stored roots only, Embedded_Root also leaves out the page background, and
    // Embedded_Full adds what the weight root derives.
    assertEquals(Map.of("pageBackgroundColor", "#ffffff", "fieldValueFontWeight", "bold"), styles(id, View.Root));
    assertEquals(Map.of("fieldValueFontWeight", "bold"), styles(id, View.Embedded_Root));
    assertEquals(Map.of("fieldValueFontWeight", "bold", "richTextStrongFontWeight", "900"), styles(id, View.Embedded_Full));
    // Seven: two roots, the four styles the page background derives, and the strong weight from
    // bold.
    assertEquals(7, styles(id, View.Full).size());
    assertNull(service.get(id, View.Summary).toCdt(View.Summary).getStyles());
  }

  @Test
  void getAllIsSortedByNameAndFiltersEveryTheme() {
    service.create(theme("zulu", "Zulu", FIELD_VALUE_FONT_WEIGHT, "bold"));
    service.create(theme("alpha", "Alpha"));

    List<EmbeddedSailTheme> root = service.getAll(View.Root);
    assertEquals(List.of("Alpha", "Zulu"), names(root));
    assertEquals(Map.of("fieldValueFontWeight", "bold"), root.get(1).toCdt(View.Root).getStyles());
    assertEquals(2, service.getAll(View.Full).get(1).toCdt(View.Full).getStyles().size());
  }

  @Test
  void getFindsAThemeByIdentifierAndGivesNullWhenNoneMatches() {
    Long id = service.create(theme("ocean", "Ocean"));
    assertEquals(id, service.get("ocean", View.Embedded_Full).getId());
    assertNull(service.get("unknown", View.Root));
    assertNull(service.get(-1L, View.Embedded_Root));
  }
}
