/*
 * Exception subclass that carries only a message and adds no fields or behavior.
 */
package com.elriza.goyalgiftinventory.data.repository

class SaleAlreadyCancelledException(message: String) : Exception(message)
