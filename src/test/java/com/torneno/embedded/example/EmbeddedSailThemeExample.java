/*
 * Builds a Spring context from an XML file on the classpath, takes the theme service from it and
 * drives it through one round trip. Two themes are created, one is read back in two views by the
 * id that create returned, all themes are listed as summaries, and one is deleted by its
 * identifier before the count is printed. The theme helper builds each theme with three styles
 * keyed by configurable style constants.
 */
package com.torneno.embedded.example;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;
import com.torneno.embedded.EmbeddedSailTheme;
import com.torneno.embedded.EmbeddedSailThemeSummary;
import com.torneno.embedded.backend.EmbeddedSailThemeDao.View;
import com.torneno.embedded.backend.EmbeddedSailThemeService;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Shows the back end as a caller uses it: the service from the context, two themes stored, read
 * in the Root and Full views and as summaries, and one deleted.
 */
public class EmbeddedSailThemeExample {

  public static void main(String[] args) {
    // Try-with-resources closes the context when the block ends, including when a service call
    // throws.
    try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("embedded-sail-theme-context.xml")) {
      EmbeddedSailThemeService service = context.getBean(EmbeddedSailThemeService.class);

      // Only the ocean id is kept because the reads below fetch that theme, while dawn is later
      // removed by its identifier rather than its id.
      Long oceanId = service.create(theme("ocean", "Ocean", "#1e3a5f", "16", "bold"));
      service.create(theme("dawn", "Dawn", "#fff4e0", "12", "400"));

      System.out.println("Ocean, Root view: " + service.get(oceanId, View.Root).toCdt(View.Root).getStyles());
      System.out.println("Ocean, Full view: " + service.get(oceanId, View.Full).toCdt(View.Full).getStyles());
      for (EmbeddedSailThemeSummary summary : service.getAll(View.Summary)) {
        System.out.println("Summary: " + summary.getThemeIdentifier() + " " + summary.getName() + " " + summary.getUuid());
      }

      service.deleteThemes("dawn");
      System.out.println("Themes after deleting dawn: " + service.count());
    }
  }

  private static EmbeddedSailTheme theme(String identifier, String name, String pageBackground, String fontSize,
      String fontWeight) {
    // Every example theme gets the same description, so only the identifier, the name and the
    // three style values differ.
    EmbeddedSailTheme theme = new EmbeddedSailTheme(identifier, name, "An example theme");
    theme.getEmbeddedSailStyles().add(new EmbeddedSailStyle(ConfigurableStyle.PAGE_BACKGROUND_COLOR, pageBackground));
    theme.getEmbeddedSailStyles().add(new EmbeddedSailStyle(ConfigurableStyle.FIELD_VALUE_FONT_SIZE, fontSize));
    theme.getEmbeddedSailStyles().add(new EmbeddedSailStyle(ConfigurableStyle.FIELD_VALUE_FONT_WEIGHT, fontWeight));
    return theme;
  }
}
