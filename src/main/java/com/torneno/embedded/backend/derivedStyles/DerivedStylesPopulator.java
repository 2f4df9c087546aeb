package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;
import com.torneno.embedded.EmbeddedSailTheme;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.core.Ordered;

/**
 * Base for populators that derive styles from a configured root style. It implements Spring's
 * Ordered so populators can be sorted. An unset order is LOWEST_PRECEDENCE, which sorts after
 * every explicit order.
 */
public abstract class DerivedStylesPopulator implements Ordered {

  private int order = Ordered.LOWEST_PRECEDENCE;

  /**
   * Populate derived styles inside of the configStyleMap based on configured styles. Populating derived styles means creating new EmbeddedSailStyle objects and putting them inside of the configStyleMap.
   * The easiest way to check a configured style is: configStyleMap.get(ConfigurableStyle.BUTTON_NORMAL_FONT_COLOR)
   *
   * @param configStyleMap EmbeddedSailStyles map contain all the configured styles. This map is initially create with the following code:  DerivedStylesPopulator.createConfigStyleMap(theme);
   */
  public abstract void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap);

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  /**
   * Helper method that creates a map of all the configured styles set up by the user. This list is used by populators to help determine populate derived styles.
   *
   * @param theme EmbeddedSailTheme from which we need to retrieve all configured styles.
   * @return Map of the theme's styles keyed by their {@link ConfigurableStyle}.
   */
  public static Map<ConfigurableStyle, EmbeddedSailStyle> createConfigStyleMap(EmbeddedSailTheme theme) {
    Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap = new HashMap<>();

    // A null theme yields an empty map. Every populator then only removes its derived entries.
    if (theme != null) {
      Set<EmbeddedSailStyle> embeddedSailStyles = theme.getEmbeddedSailStyles();
      for (EmbeddedSailStyle style : embeddedSailStyles) {
        // Style names with no ConfigurableStyle key (fromKey returns null) are skipped. If two
        // styles map to one key, the one iterated last wins.
        ConfigurableStyle configStyle = ConfigurableStyle.fromKey(style.getName());
        if (configStyle != null) {
          configStyleMap.put(configStyle, style);
        }
      }
    }

    return configStyleMap;
  }

  /**
   * Helper method that either updates the value of derived style that already exists inside configStyleMap.
   * Or it creates a new derived style if that derived style doesn't exist and adds it to the configStyleMap.
   *
   * @param configStyle Style name provided through {@link ConfigurableStyle} enum.
   * @param styleValue String value to be inserted into the EmbeddedSailStyle value field.
   * @param configStyleMap Map used to keep track of all configured styles.
   */
  protected void createOrUpdateStyle(ConfigurableStyle configStyle, String styleValue, Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle style = configStyleMap.get(configStyle);
    // When the style exists, it is changed in place rather than replaced. The map holds the
    // theme's own style objects, so the new value is already on that instance.
    if (style == null) {
      style = new EmbeddedSailStyle(configStyle, styleValue);
      configStyleMap.put(configStyle, style);
    } else {
      style.setValue(styleValue);
    }
  }

  /**
   * Removing an absent key does nothing, so populators can call this whether or not the derived
   * style was ever created.
   */
  protected void removeStyle(ConfigurableStyle configStyle, Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    configStyleMap.remove(configStyle);
  }
}
