package com.torneno.rdbms.common.schema;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import liquibase.change.custom.CustomTaskChange;
import liquibase.database.Database;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.CustomChangeException;
import liquibase.exception.ValidationErrors;
import liquibase.resource.ResourceAccessor;

/**
 * A schema step that gives every row of a table with no UUID a new random one, for rows stored
 * before the table had UUIDs. A changelog names a public no-arg subclass as its customChange.
 * The table needs an id and a uuid column.
 */
public abstract class PopulateUuidForExistingTable implements CustomTaskChange {

  private final String table;
  private final String message;

  protected PopulateUuidForExistingTable(String table, String message) {
    this.table = table;
    this.message = message;
  }

  @Override
  public void execute(Database database) throws CustomChangeException {
    Connection connection = ((JdbcConnection) database.getConnection()).getUnderlyingConnection();
    try {
      List<Object> ids = new ArrayList<>();
      try (PreparedStatement select = connection.prepareStatement("SELECT id FROM " + table + " WHERE uuid IS NULL");
          ResultSet rows = select.executeQuery()) {
        while (rows.next()) {
          ids.add(rows.getObject(1));
        }
      }
      try (PreparedStatement update = connection.prepareStatement("UPDATE " + table + " SET uuid = ? WHERE id = ?")) {
        for (Object id : ids) {
          update.setString(1, UUID.randomUUID().toString());
          update.setObject(2, id);
          update.executeUpdate();
        }
      }
    } catch (SQLException e) {
      throw new CustomChangeException("Could not populate UUIDs of " + table, e);
    }
  }

  @Override
  public String getConfirmationMessage() {
    return message;
  }

  @Override
  public void setUp() {
  }

  @Override
  public void setFileOpener(ResourceAccessor resourceAccessor) {
  }

  @Override
  public ValidationErrors validate(Database database) {
    return new ValidationErrors();
  }
}
