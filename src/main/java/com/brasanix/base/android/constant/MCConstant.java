package com.brasanix.base.android.constant;

/**
 * Marker shared by the forum screens, adapters and configs that implement it.
 */
public interface MCConstant {

}
