/*
 * Declares theme operations for callers. Reads are typed by the requested view, so a Summary view
 * yields summaries and the other views yield full themes. Writes cover create, update, overwrite,
 * delete by identifier and count.
 */
package com.torneno.embedded.backend;

import com.torneno.embedded.EmbeddedSailTheme;
import com.torneno.embedded.EmbeddedSailThemeSummary;

import java.util.List;

public interface EmbeddedSailThemeService {
  
  <T extends EmbeddedSailThemeSummary> List<T> getAll(EmbeddedSailThemeDao.View<T> view);

  <T extends EmbeddedSailThemeSummary> T get(Long id, EmbeddedSailThemeDao.View<T> view);
  
  <T extends EmbeddedSailThemeSummary> T get(String themeIdentifier, EmbeddedSailThemeDao.View<T> view);
  
  Long create(EmbeddedSailTheme theme);
  
  void overwriteAll(List<EmbeddedSailTheme> themes);

  void update(EmbeddedSailTheme theme);

  EmbeddedSailTheme createOrUpdate(EmbeddedSailTheme theme);
  
  void deleteThemes(String... themeIdentifiers);

  long count();
  
}
