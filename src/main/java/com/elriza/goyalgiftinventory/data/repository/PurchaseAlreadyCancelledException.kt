package com.elriza.goyalgiftinventory.data.repository

/** Thrown when attempting to cancel an already-cancelled purchase. */
class PurchaseAlreadyCancelledException(message: String) : Exception(message)
