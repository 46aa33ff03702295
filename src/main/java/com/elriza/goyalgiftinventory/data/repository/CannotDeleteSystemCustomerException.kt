package com.elriza.goyalgiftinventory.data.repository

/** Thrown when the user tries to delete a system-reserved customer. */
class CannotDeleteSystemCustomerException(message: String) : Exception(message)
