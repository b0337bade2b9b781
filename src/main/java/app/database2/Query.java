/*
 * Couples SQL text with a callback that binds its parameters onto a BindableStatement.
 */
package app.database2;

public interface Query {
    void bindTo(BindableStatement statement);

    String getSql();
}
