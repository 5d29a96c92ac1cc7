// Stand-in for xUtils' DbException (com.lidroid.xutils): a DbUtils operation failed.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
