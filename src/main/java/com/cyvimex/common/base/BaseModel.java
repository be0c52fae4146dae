package com.cyvimex.common.base;

/**
 * Marker for the Model of a screen contract.
 */
public interface BaseModel {
}
