package com.elriza.goyalgiftinventory.data.entity

/** Lifecycle status of a damaged-stock entry. */
enum class DamageStatus {
    /**
     * Default for a new DamageRecordEntity, whose restoredAt and disposedAt start null.
     */
    RECORDED,
    RESTORED,
    DISPOSED,
}
