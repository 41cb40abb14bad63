/*
 * Has no fields, so parsing into it keeps no data.
 */
package com.dratarex.enjoy.entity;

public class LogisticsItemEntity {
}
