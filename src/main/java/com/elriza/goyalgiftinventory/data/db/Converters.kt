/*
 * Stores StockMovementType in Room columns as its constant name.
 */
package com.elriza.goyalgiftinventory.data.db

import androidx.room.TypeConverter
import com.elriza.goyalgiftinventory.data.entity.StockMovementType

class Converters {

    @TypeConverter
    fun fromMovementType(type: StockMovementType): String{
        return type.name
    }
    @TypeConverter
    fun toMovementType(value: String): StockMovementType{
        // valueOf throws IllegalArgumentException for stored text that matches no constant name.
        return StockMovementType.valueOf(value)
    }
}
