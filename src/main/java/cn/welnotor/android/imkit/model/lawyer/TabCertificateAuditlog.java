/*
 * Declares an empty class with no fields and no methods.
 */
package cn.welnotor.android.imkit.model.lawyer;

public class TabCertificateAuditlog {


}
