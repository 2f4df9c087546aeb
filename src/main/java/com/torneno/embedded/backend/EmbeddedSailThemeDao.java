package com.torneno.embedded.backend;

import com.torneno.common.persistence.GenericDao;
import com.torneno.embedded.EmbeddedSailTheme;
import com.torneno.embedded.EmbeddedSailThemeSummary;

import java.util.EnumSet;
import java.util.List;

public interface EmbeddedSailThemeDao extends GenericDao<EmbeddedSailTheme, Long> {

  public enum Field {
    STYLES
  };
  
  /**
   * Uses a type-safe {@link EnumSet} to control which fields are fetched on a particular request.
   */
  public static final class View<T extends EmbeddedSailThemeSummary> {
    private final EnumSet<Field> fields;
  
    /**
     * The constructor is private, so only the constants below exist. EmbeddedSailThemeServiceImpl
     * compares views with ==, so a new view needs handling there too. Root, Full, Embedded_Root
     * and Embedded_Full all load styles; only the service tells them apart.
     */
    private View(EnumSet<Field> fields) {
      this.fields = fields;
    }
  
    /** SUMMARY does not load styles */
    public static final View<EmbeddedSailThemeSummary> Summary = new View<>(EnumSet.noneOf(Field.class));

    /** ROOT has styles but does not have derived styles */
    public static final View<EmbeddedSailTheme> Root = new View<>(EnumSet.allOf(Field.class));

    /** FULL includes derived styles */
    public static final View<EmbeddedSailTheme> Full = new View<>(EnumSet.allOf(Field.class));

    /** EMBEDDED_FULL = FULL minus styles that can only be used by Sites */
    public static final View<EmbeddedSailTheme> Embedded_Full = new View<>(EnumSet.allOf(Field.class));

    /** EMBEDDED_ROOT = ROOT minus styles that can only be used by Sites */
    public static final View<EmbeddedSailTheme> Embedded_Root = new View<>(EnumSet.allOf(Field.class));

    /**
     * This is the only thing the DAO reads from a view.
     */
    public boolean shouldLoadStyles() {return fields.contains(Field.STYLES);}
  }
  
  List<EmbeddedSailTheme> getAll(View view);
  
  EmbeddedSailTheme get(Long id, View view);
  
  EmbeddedSailTheme get(String themeIdentifier, View view);

  /**
   * Replaces all persisted themes with the given ones.
   * @param themes
   */
  void overwriteAll(List<EmbeddedSailTheme> themes);

  /**
   * Identifiers that match no theme are ignored.
   */
  void deleteThemes(String... themeIdentifiers);
   
}
