/*
 * Declares ShadowTransformer, a public class with no members of its own.
 */
package cn.welnotor.android.xvip.ui;

public class ShadowTransformer {
}
