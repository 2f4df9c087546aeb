/*
 * Wraps the theme DAO in transactions and handles styles on both reads and writes. Every write
 * first rejects any theme that already carries derived styles, then has the generator add them
 * before the DAO stores the result. Reads load through the DAO and then trim the style collection
 * in place, depending on which view constant was passed: Root drops derived styles, Embedded_Full
 * drops Sites styles and Embedded_Root drops both. Full and Summary pass through unchanged.
 */
package com.torneno.embedded.backend;

import com.appian.css.theme.ConfigurableStyle;
import com.appian.css.theme.ConfigurableStyleEnvironment;
import com.appian.css.theme.ConfigurableStyleValueSource;
import com.torneno.embedded.EmbeddedSailStyle;
import com.torneno.embedded.EmbeddedSailTheme;
import com.torneno.embedded.EmbeddedSailThemeSummary;
import com.torneno.embedded.backend.derivedStyles.DerivedStylesGeneratorImpl;
import com.torneno.embedded.backend.derivedStyles.DerivedStylesPopulator;
import com.google.common.base.Preconditions;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public class EmbeddedSailThemeServiceImpl implements EmbeddedSailThemeService {

  private final EmbeddedSailThemeDao estDao;
  /**
   * May be null; it is used only on writes, through applyDerivedStyles.
   */
  private final DerivedStylesGeneratorImpl derivedStylesGenerator;

  public EmbeddedSailThemeServiceImpl(EmbeddedSailThemeDao estDao, DerivedStylesGeneratorImpl derivedStylesGenerator) {
    this.estDao = Preconditions.checkNotNull(estDao);
    this.derivedStylesGenerator = derivedStylesGenerator;
  }

  @Override
  @Transactional(readOnly = true)
  public <T extends EmbeddedSailThemeSummary> List<T> getAll(EmbeddedSailThemeDao.View<T> view) {
    List<T> themes = (List<T>) (List) estDao.getAll(view);

    // Views are matched by identity because Root, Full, Embedded_Full and Embedded_Root all hold
    // the same field set and cannot be told apart any other way.
    if (view == EmbeddedSailThemeDao.View.Root) {
      themes.stream().forEach(t -> filterDerivedStyles((EmbeddedSailTheme) t));
    } else if (view == EmbeddedSailThemeDao.View.Embedded_Root) {
      themes.stream().forEach(t -> filterDerivedStyles((EmbeddedSailTheme) t));
      themes.stream().forEach(t -> filterSitesStyles((EmbeddedSailTheme) t));
    } else if (view == EmbeddedSailThemeDao.View.Embedded_Full) {
      themes.stream().forEach(t -> filterSitesStyles((EmbeddedSailTheme) t));
    }

    // We don't care about returning styles for Summary view since the summary does not contain styles
    return themes;
  }

  @Override
  @Transactional(readOnly = true)
  public <T extends EmbeddedSailThemeSummary> T get(Long id, EmbeddedSailThemeDao.View<T> view) {
    T theme = (T) estDao.get(id, view);

    // Example: a theme with a plain style A, a derived style B and a Sites-only style C keeps A
    // and C under Root, only A under Embedded_Root, and A and B under Embedded_Full.
    if (view == EmbeddedSailThemeDao.View.Root) {
      return (T) filterDerivedStyles((EmbeddedSailTheme) theme);
    } else if (view == EmbeddedSailThemeDao.View.Embedded_Root) {
      theme = (T) filterDerivedStyles((EmbeddedSailTheme) theme);
      return (T) filterSitesStyles((EmbeddedSailTheme) theme);
    } else if (view == EmbeddedSailThemeDao.View.Embedded_Full) {
      return (T) filterSitesStyles((EmbeddedSailTheme) theme);
    } else {
      return theme;
    }
  }

  @Override
  @Transactional(readOnly = true)
  public <T extends EmbeddedSailThemeSummary> T get(String themeIdentifier, EmbeddedSailThemeDao.View<T> view) {
    T theme = (T) estDao.get(themeIdentifier, view);

    if (view == EmbeddedSailThemeDao.View.Root) {
      return (T) filterDerivedStyles((EmbeddedSailTheme) theme);
    } else if (view == EmbeddedSailThemeDao.View.Embedded_Root) {
      theme = (T) filterDerivedStyles((EmbeddedSailTheme) theme);
      return (T) filterSitesStyles((EmbeddedSailTheme) theme);
    } else if (view == EmbeddedSailThemeDao.View.Embedded_Full) {
      return (T) filterSitesStyles((EmbeddedSailTheme) theme);
    } else {
      return theme;
    }
  }

  @Override
  public long count() {
    return estDao.count();
  }

  @Override
  public void overwriteAll(List<EmbeddedSailTheme> themes) {
    if (themes != null) {
      for (int i = 0; i < themes.size(); i++) {
        EmbeddedSailTheme populatedTheme = checkForAndApplyDerivedStyles(themes.get(i));
        // Writes the populated theme back into the caller's list, so the list passed to the DAO
        // holds the generated versions.
        themes.set(i, populatedTheme);
      }
    }

    estDao.overwriteAll(themes);
  }

  @Override
  public void update(EmbeddedSailTheme theme) {
    EmbeddedSailTheme populatedTheme = checkForAndApplyDerivedStyles(theme);
    estDao.update(populatedTheme);
  }

  @Override
  public Long create(EmbeddedSailTheme theme) {
    EmbeddedSailTheme populatedTheme = checkForAndApplyDerivedStyles(theme);
    return estDao.create(populatedTheme);
  }

  @Override
  public EmbeddedSailTheme createOrUpdate(EmbeddedSailTheme theme) {
    EmbeddedSailTheme populatedTheme = checkForAndApplyDerivedStyles(theme);
    return estDao.createOrUpdate(populatedTheme);
  }

  @Override
  public void deleteThemes(String... themeIdentifiers) {
    // A null array is ignored here, and the DAO itself skips an empty one.
    if(themeIdentifiers != null){
      estDao.deleteThemes(themeIdentifiers);      
    }
  }

  private EmbeddedSailTheme checkForAndApplyDerivedStyles(EmbeddedSailTheme theme) {
    Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap = DerivedStylesPopulator.createConfigStyleMap(theme);
    // Any style whose source is DERIVED fails the whole write with IllegalArgumentException before
    // anything reaches the DAO, since derived values come only from the generator.
    if (configStyleMap.keySet().stream().filter(s -> s.getSource().equals(ConfigurableStyleValueSource.DERIVED)).count() > 0) {
      throw new IllegalArgumentException("This service does not accept pre-populated Derived Styles");
    }

    return applyDerivedStyles(theme, configStyleMap);
  }

  private EmbeddedSailTheme applyDerivedStyles(EmbeddedSailTheme theme, Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    // Returns whatever theme the generator builds from the theme and its style map; callers store
    // that returned value, not the argument.
    return derivedStylesGenerator.generateDerivedStyles(theme, configStyleMap);
  }

  private EmbeddedSailTheme filterDerivedStyles(EmbeddedSailTheme theme) {
    if (theme != null) {
      Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap = DerivedStylesPopulator.createConfigStyleMap(theme);
      // Iterates a copy of the keys so that removing entries from the map does not disturb the
      // iteration.
      Set<ConfigurableStyle> styles = new HashSet<ConfigurableStyle>(configStyleMap.keySet());
      styles.stream().filter(s -> s.getSource().equals(ConfigurableStyleValueSource.DERIVED)).forEach(s -> configStyleMap.remove(s));

      // Replaces the entity's style collection in place, so the returned theme is the same object
      // with fewer styles; a null theme is returned unchanged.
      theme.getEmbeddedSailStyles().clear();
      theme.getEmbeddedSailStyles().addAll(configStyleMap.values());
    }
    return theme;
  }

  private EmbeddedSailTheme filterSitesStyles(EmbeddedSailTheme theme) {
    if (theme != null) {
      Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap = DerivedStylesPopulator.createConfigStyleMap(theme);
      Set<ConfigurableStyle> styles = new HashSet<ConfigurableStyle>(configStyleMap.keySet());
      // Same rebuild as filterDerivedStyles, but it tests the environment instead: styles meant
      // for SITES are removed.
      styles.stream().filter(s -> s.getEnvironment().equals(ConfigurableStyleEnvironment.SITES)).forEach(s -> configStyleMap.remove(s));

      theme.getEmbeddedSailStyles().clear();
      theme.getEmbeddedSailStyles().addAll(configStyleMap.values());
    }
    return theme;
  }

}
