/*
 * Plain Exception subclass carrying only a caller-supplied message, with no extra fields.
 */
package com.elriza.goyalgiftinventory.data.repository

class InvalidDamageQuantityException(message: String) : Exception(message)
