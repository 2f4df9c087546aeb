package com.torneno.type.cdt;

import java.util.Map;

/**
 * The data-type form of a theme, detached from storage: its fields and its styles as name to
 * value. The styles are null when the view that read the theme did not load them.
 */
public class EmbeddedSailTheme {

  private final Long id;
  private final String uuid;
  private final String themeIdentifier;
  private final String name;
  private final String description;
  private final Map<String, String> styles;

  public EmbeddedSailTheme(Long id, String uuid, String themeIdentifier, String name, String description,
      Map<String, String> styles) {
    this.id = id;
    this.uuid = uuid;
    this.themeIdentifier = themeIdentifier;
    this.name = name;
    this.description = description;
    this.styles = styles;
  }

  public Long getId() {
    return id;
  }

  public String getUuid() {
    return uuid;
  }

  public String getThemeIdentifier() {
    return themeIdentifier;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public Map<String, String> getStyles() {
    return styles;
  }
}
