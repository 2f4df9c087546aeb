package com.torneno.embedded;

import com.appian.css.theme.ConfigurableStyle;

import java.util.Objects;

/**
 * One style of a theme: the key of its ConfigurableStyle and its value. Hibernate stores it as a
 * row of its theme's style set.
 */
public class EmbeddedSailStyle {

  private String name;
  private String value;

  /** For Hibernate. */
  protected EmbeddedSailStyle() {
  }

  public EmbeddedSailStyle(ConfigurableStyle configStyle, String value) {
    this.name = configStyle.getKey();
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Hibernate tells a changed style row by comparing name and value.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof EmbeddedSailStyle)) {
      return false;
    }
    EmbeddedSailStyle other = (EmbeddedSailStyle) o;
    return Objects.equals(name, other.name) && Objects.equals(value, other.value);
  }

  /**
   * The name alone, because populators change a value while the style is in its theme's set.
   */
  @Override
  public int hashCode() {
    return Objects.hashCode(name);
  }
}
