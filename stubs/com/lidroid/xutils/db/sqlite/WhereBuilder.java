// Stand-in for xUtils' WhereBuilder (com.lidroid.xutils): a "column op ?" condition with its value as a parameter.
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {
    private final String clause;
    private final String[] args;

    private WhereBuilder(String column, String op, Object value) {
        clause = column + " " + op + " ?";
        // Null binds as the text "null"; xUtils writes IS NULL instead.
        args = new String[]{value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value)};
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }

    public String getClause() {
        return clause;
    }

    public String[] getArgs() {
        return args;
    }
}
