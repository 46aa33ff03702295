package com.elriza.goyalgiftinventory.data.repository

/** Thrown when the user tries to archive the default customer. */
class CannotArchiveDefaultCustomerException(message: String) : Exception(message)
