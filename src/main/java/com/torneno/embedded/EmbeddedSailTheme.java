package com.torneno.embedded;

import com.torneno.embedded.backend.EmbeddedSailThemeDao;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * A stored embedded SAIL theme with its styles. The styles load lazily, so they can only be read
 * from a theme that a view with styles returned.
 */
public class EmbeddedSailTheme implements EmbeddedSailThemeSummary {

  private Long id;
  private String uuid;
  private String themeIdentifier;
  private String name;
  private String description;
  private Set<EmbeddedSailStyle> embeddedSailStyles = new HashSet<>();

  /** For Hibernate, which sets the fields from the stored row. */
  protected EmbeddedSailTheme() {
  }

  /**
   * A new theme, with a UUID of its own from the start since every stored theme has one.
   */
  public EmbeddedSailTheme(String themeIdentifier, String name, String description) {
    this.uuid = UUID.randomUUID().toString();
    this.themeIdentifier = themeIdentifier;
    this.name = name;
    this.description = description;
  }

  @Override
  public Long getId() {
    return id;
  }

  @Override
  public String getUuid() {
    return uuid;
  }

  @Override
  public String getThemeIdentifier() {
    return themeIdentifier;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  public Set<EmbeddedSailStyle> getEmbeddedSailStyles() {
    return embeddedSailStyles;
  }

  public void setEmbeddedSailStyles(Set<EmbeddedSailStyle> embeddedSailStyles) {
    this.embeddedSailStyles = embeddedSailStyles;
  }

  /**
   * Styles are copied only when the view loaded them; reading them otherwise would fail outside
   * the read's transaction.
   */
  @Override
  public com.torneno.type.cdt.EmbeddedSailTheme toCdt(EmbeddedSailThemeDao.View view) {
    Map<String, String> styles = null;
    if (view.shouldLoadStyles()) {
      styles = new TreeMap<>();
      for (EmbeddedSailStyle style : embeddedSailStyles) {
        styles.put(style.getName(), style.getValue());
      }
    }
    return new com.torneno.type.cdt.EmbeddedSailTheme(id, uuid, themeIdentifier, name, description, styles);
  }
}
