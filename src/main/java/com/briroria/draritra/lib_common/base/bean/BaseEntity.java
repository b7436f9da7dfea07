/*
 * Empty base type for entity classes, with no fields or behaviour.
 */
package com.briroria.draritra.lib_common.base.bean;

public class BaseEntity {
}
