/*
 * Declares no fields or methods, so an instance carries no data.
 */
package cn.welnotor.android.entity;

public class PriceRange {


}
