/*
 * Implements ORMLite's Dao contract for PlayHistoryModel rows keyed by Integer with no storage
 * behind it. The class holds no fields, connection source or table, so no call reaches a database.
 * Every lookup, builder, iterator and accessor returns null, every count or affected-row total
 * returns 0, every boolean check returns false, and every void method returns at once. A caller
 * holding this object sees no rows and no changes, and must null-check any object result before
 * using it.
 */
package com.letv.tv.db;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.table.ObjectFactory;
import com.letv.tv.http.model.PlayHistoryModel;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The type parameters fix the entity to PlayHistoryModel and its id to Integer, so every signature
 * below takes or returns those types.
 */
public class DefaultPlayRecordDao implements Dao<PlayHistoryModel, Integer> {
    /**
     * Returns null for any id, so a caller cannot tell a missing row from any other case.
     */
    @Override
    public PlayHistoryModel queryForId(Integer id) throws SQLException {
        return null;
    }

    @Override
    public PlayHistoryModel queryForFirst(PreparedQuery<PlayHistoryModel> preparedQuery) throws SQLException {
        return null;
    }

    /**
     * Returns null rather than an empty list, so a for-each over the result throws
     * NullPointerException.
     */
    @Override
    public List<PlayHistoryModel> queryForAll() throws SQLException {
        return null;
    }

    /**
     * The field name and value are not checked, so an unknown column raises no SQLException here.
     */
    @Override
    public List<PlayHistoryModel> queryForEq(String fieldName, Object value) throws SQLException {
        return null;
    }

    @Override
    public List<PlayHistoryModel> queryForMatching(PlayHistoryModel matchObj) throws SQLException {
        return null;
    }

    @Override
    public List<PlayHistoryModel> queryForMatchingArgs(PlayHistoryModel matchObj) throws SQLException {
        return null;
    }

    @Override
    public List<PlayHistoryModel> queryForFieldValues(Map<String, Object> fieldValues) throws SQLException {
        return null;
    }

    @Override
    public List<PlayHistoryModel> queryForFieldValuesArgs(Map<String, Object> fieldValues) throws SQLException {
        return null;
    }

    @Override
    public PlayHistoryModel queryForSameId(PlayHistoryModel data) throws SQLException {
        return null;
    }

    /**
     * The three builder factories return null, so chaining a call such as queryBuilder().where()
     * throws NullPointerException before any SQL is built.
     */
    @Override
    public QueryBuilder<PlayHistoryModel, Integer> queryBuilder() {
        return null;
    }

    @Override
    public UpdateBuilder<PlayHistoryModel, Integer> updateBuilder() {
        return null;
    }

    @Override
    public DeleteBuilder<PlayHistoryModel, Integer> deleteBuilder() {
        return null;
    }

    @Override
    public List<PlayHistoryModel> query(PreparedQuery<PlayHistoryModel> preparedQuery) throws SQLException {
        return null;
    }

    /**
     * Reports 0 created rows; the passed model is not written and its fields are not touched.
     */
    @Override
    public int create(PlayHistoryModel data) throws SQLException {
        return 0;
    }

    @Override
    public PlayHistoryModel createIfNotExists(PlayHistoryModel data) throws SQLException {
        return null;
    }

    /**
     * Returns null instead of a CreateOrUpdateStatus, so reading isCreated() or
     * getNumLinesChanged() from the result throws.
     */
    @Override
    public CreateOrUpdateStatus createOrUpdate(PlayHistoryModel data) throws SQLException {
        return null;
    }

    /**
     * update, updateId and the PreparedUpdate overload all report 0 changed rows whatever the
     * input.
     */
    @Override
    public int update(PlayHistoryModel data) throws SQLException {
        return 0;
    }

    @Override
    public int updateId(PlayHistoryModel data, Integer newId) throws SQLException {
        return 0;
    }

    @Override
    public int update(PreparedUpdate<PlayHistoryModel> preparedUpdate) throws SQLException {
        return 0;
    }

    /**
     * Reports 0 and copies no column values into data.
     */
    @Override
    public int refresh(PlayHistoryModel data) throws SQLException {
        return 0;
    }

    /**
     * The four delete variants report 0 deleted rows for any input, including an empty collection.
     */
    @Override
    public int delete(PlayHistoryModel data) throws SQLException {
        return 0;
    }

    @Override
    public int deleteById(Integer id) throws SQLException {
        return 0;
    }

    @Override
    public int delete(Collection<PlayHistoryModel> datas) throws SQLException {
        return 0;
    }

    @Override
    public int deleteIds(Collection<Integer> ids) throws SQLException {
        return 0;
    }

    @Override
    public int delete(PreparedDelete<PlayHistoryModel> preparedDelete) throws SQLException {
        return 0;
    }

    /**
     * All iterator and wrapped-iterable factories return null, so calling hasNext() on a result
     * throws NullPointerException.
     */
    @Override
    public CloseableIterator<PlayHistoryModel> iterator() {
        return null;
    }

    @Override
    public CloseableIterator<PlayHistoryModel> iterator(int resultFlags) {
        return null;
    }

    @Override
    public CloseableIterator<PlayHistoryModel> iterator(PreparedQuery<PlayHistoryModel> preparedQuery) throws SQLException {
        return null;
    }

    @Override
    public CloseableIterator<PlayHistoryModel> iterator(PreparedQuery<PlayHistoryModel> preparedQuery, int resultFlags) throws SQLException {
        return null;
    }

    @Override
    public CloseableWrappedIterable<PlayHistoryModel> getWrappedIterable() {
        return null;
    }

    @Override
    public CloseableWrappedIterable<PlayHistoryModel> getWrappedIterable(PreparedQuery<PlayHistoryModel> preparedQuery) {
        return null;
    }

    /**
     * Empty body, since no iterator is ever opened here.
     */
    @Override
    public void closeLastIterator() throws SQLException {

    }

    /**
     * The raw query and execute methods ignore the SQL text and arguments; object results are null
     * and numeric results are 0.
     */
    @Override
    public GenericRawResults<String[]> queryRaw(String query, String... arguments) throws SQLException {
        return null;
    }

    @Override
    public <UO> GenericRawResults<UO> queryRaw(String query, RawRowMapper<UO> mapper, String... arguments) throws SQLException {
        return null;
    }

    @Override
    public <UO> GenericRawResults<UO> queryRaw(String query, DataType[] columnTypes, RawRowObjectMapper<UO> mapper, String... arguments) throws SQLException {
        return null;
    }

    @Override
    public GenericRawResults<Object[]> queryRaw(String query, DataType[] columnTypes, String... arguments) throws SQLException {
        return null;
    }

    @Override
    public long queryRawValue(String query, String... arguments) throws SQLException {
        return 0;
    }

    @Override
    public int executeRaw(String statement, String... arguments) throws SQLException {
        return 0;
    }

    @Override
    public int executeRawNoArgs(String statement) throws SQLException {
        return 0;
    }

    @Override
    public int updateRaw(String statement, String... arguments) throws SQLException {
        return 0;
    }

    /**
     * The callable is never invoked, so work a caller wraps in a batch does not run, and null
     * comes back instead of its result.
     */
    @Override
    public <CT> CT callBatchTasks(Callable<CT> callable) throws Exception {
        return null;
    }

    /**
     * objectToString returns null, and objectsEqual below returns false even when both arguments
     * are the same instance.
     */
    @Override
    public String objectToString(PlayHistoryModel data) {
        return null;
    }

    @Override
    public boolean objectsEqual(PlayHistoryModel data1, PlayHistoryModel data2) throws SQLException {
        return false;
    }

    /**
     * Returns null, so code that unboxes the id into an int throws NullPointerException.
     */
    @Override
    public Integer extractId(PlayHistoryModel data) throws SQLException {
        return null;
    }

    /**
     * Returns null instead of PlayHistoryModel.class, so code that reads the entity type from this
     * DAO gets nothing.
     */
    @Override
    public Class<PlayHistoryModel> getDataClass() {
        return null;
    }

    @Override
    public FieldType findForeignFieldType(Class<?> clazz) {
        return null;
    }

    @Override
    public boolean isUpdatable() {
        return false;
    }

    /**
     * Reports that no table exists, whatever the database holds.
     */
    @Override
    public boolean isTableExists() throws SQLException {
        return false;
    }

    /**
     * Both counts are 0, consistent with queryForAll yielding no rows.
     */
    @Override
    public long countOf() throws SQLException {
        return 0;
    }

    @Override
    public long countOf(PreparedQuery<PlayHistoryModel> preparedQuery) throws SQLException {
        return 0;
    }

    /**
     * The foreign-collection and object-cache methods keep no state: setters are ignored and
     * getters return null.
     */
    @Override
    public void assignEmptyForeignCollection(PlayHistoryModel parent, String fieldName) throws SQLException {

    }

    @Override
    public <FT> ForeignCollection<FT> getEmptyForeignCollection(String fieldName) throws SQLException {
        return null;
    }

    @Override
    public void setObjectCache(boolean enabled) throws SQLException {

    }

    @Override
    public void setObjectCache(ObjectCache objectCache) throws SQLException {

    }

    @Override
    public ObjectCache getObjectCache() {
        return null;
    }

    @Override
    public void clearObjectCache() {

    }

    /**
     * The row-mapping methods return null mappers and a null entity without reading the
     * DatabaseResults argument.
     */
    @Override
    public PlayHistoryModel mapSelectStarRow(DatabaseResults results) throws SQLException {
        return null;
    }

    @Override
    public GenericRowMapper<PlayHistoryModel> getSelectStarRowMapper() throws SQLException {
        return null;
    }

    @Override
    public RawRowMapper<PlayHistoryModel> getRawRowMapper() {
        return null;
    }

    /**
     * Reports false for every id, matching queryForId.
     */
    @Override
    public boolean idExists(Integer id) throws SQLException {
        return false;
    }

    /**
     * The connection and transaction methods hold no connection: startThreadConnection returns
     * null, commit and rollBack do nothing, and isAutoCommit reports false even after
     * setAutoCommit(true).
     */
    @Override
    public DatabaseConnection startThreadConnection() throws SQLException {
        return null;
    }

    @Override
    public void endThreadConnection(DatabaseConnection connection) throws SQLException {

    }

    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {

    }

    @Override
    public void setAutoCommit(DatabaseConnection connection, boolean autoCommit) throws SQLException {

    }

    @Override
    public boolean isAutoCommit() throws SQLException {
        return false;
    }

    @Override
    public boolean isAutoCommit(DatabaseConnection connection) throws SQLException {
        return false;
    }

    @Override
    public void commit(DatabaseConnection connection) throws SQLException {

    }

    @Override
    public void rollBack(DatabaseConnection connection) throws SQLException {

    }

    @Override
    public ConnectionSource getConnectionSource() {
        return null;
    }

    /**
     * The factory is discarded; nothing in this class creates instances with it.
     */
    @Override
    public void setObjectFactory(ObjectFactory<PlayHistoryModel> objectFactory) {

    }

    @Override
    public CloseableIterator<PlayHistoryModel> closeableIterator() {
        return null;
    }
}
