/*
 * Marker type for objects the database layer stores; it adds nothing beyond Serializable.
 */
package com.dratarex.enjoy.db;

import java.io.Serializable;

public interface DbEntity extends Serializable {
}
