package ru.galvalia.shopping.domain.sorting

import kotlin.math.abs

fun <T> Iterable<T>.radixSortedBy(transform: (T) -> Int): List<T> {
    // groupBy keeps encounter order within each key, so elements with equal keys stay in their
    // original order.
    return this.groupBy(transform).radixSortByKey()
}
fun <T> Iterable<T>.radixSortedByDescending(transform: (T) -> Int): List<T> {
    return this.groupBy(transform).radixSortByKeyDescending()
}

// Elements matching the condition come first, both groups keep their original order.
fun <T> Iterable<T>.sortedByCondition(transform: (T) -> Boolean): List<T> {
    val right = mutableListOf<T>()
    val left = mutableListOf<T>()
    for (i in this) {
        if (transform(i)) {
            right.add(i)
        } else {
            left.add(i)
        }
    }

    right.addAll(left)
    return right
}

// Negative keys are sorted by magnitude and prepended, so larger magnitudes end up first.
fun <T> Map<Int,List<T>>.radixSortByKey():List<T>{
    val neg = arrayListOf<Int>()
    val pos = arrayListOf<Int>()
    for(key in this.keys){
        if(key < 0){
            neg.add(-key)
        }else{
            pos.add(key)
        }
    }
    val result = arrayListOf<T>()
    neg.radixSort().forEach {
        // Each prepend goes before the smaller magnitudes already placed, so for keys -3 and -1
        // the order becomes -3, -1, ahead of all non-negative keys.
        result.addAll(0,this[-it]!!)
    }

    pos.radixSort().forEach {
        result.addAll(this[it]!!)
    }
    return result
}

fun <T> Map<Int,List<T>>.radixSortByKeyDescending():List<T>{
    val neg = arrayListOf<Int>()
    val pos = arrayListOf<Int>()
    for(key in this.keys){
        if(key < 0){
            neg.add(-key)
        }else{
            pos.add(key)
        }
    }
    val result = arrayListOf<T>()
    neg.radixSort().forEach {
        result.addAll(this[-it]!!)
    }

    pos.radixSort().forEach {
        // Prepending larger keys in turn puts the largest first, ahead of the negatives, which are
        // appended by increasing magnitude.
        result.addAll(0,this[it]!!)
    }

    return result
}

// Sorts absolute values in ascending order, one decimal digit at a time.
fun Iterable<Int>.radixSort(): List<Int> {
    var array = this.map { abs(it) }.toIntArray()
    val max = array.maxOrNull() ?: 0
    var sortByPlaceFactor = 1
    // When every value is zero or the input is empty, max is 0 and no pass runs.
    while (max / sortByPlaceFactor > 0) {
        array = sortByPlace(array, sortByPlaceFactor)
        sortByPlaceFactor *= 10
    }
    return array.toList()
}

// Stable counting sort on the digit selected by sortByPlaceFactor.
private fun sortByPlace(array: IntArray, sortByPlaceFactor: Int): IntArray {
    val indexes = getDigitIndexes(array, sortByPlaceFactor)
    val result = IntArray(array.size)
    // Walking backwards while decrementing end positions keeps equal digits in their earlier
    // order, which later passes rely on.
    for (i in array.size - 1 downTo 0) {
        val value = array[i]
        result[--indexes[get(value, sortByPlaceFactor)]] = value
    }
    return result
}

// Cumulative counts per digit: indexes[d] is the end position for digit d.
private fun getDigitIndexes(array: IntArray, sortByPlaceFactor: Int): IntArray {
    val indexes = IntArray(10)
    for (value in array) {
        indexes[get(value, sortByPlaceFactor)]++
    }
    for (i in 1..9) {
        indexes[i] += indexes[i - 1]
    }
    return indexes
}

private fun get(value: Int, sortByPlaceFactor: Int): Int {
    // For value 345 and factor 10 this gives 4.
    return value / sortByPlaceFactor % 10
}
