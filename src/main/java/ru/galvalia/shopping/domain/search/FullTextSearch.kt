package ru.galvalia.shopping.domain.search

import ru.galvalia.shopping.domain.sorting.radixSortByKey
import ru.galvalia.shopping.domain.sorting.radixSortByKeyDescending

/**
 * Полнотекстовый поиск по множеству строк сущности
 *
 * @param source Множество, по которой выполняется поиск
 * @param getFields Лямбда, поля, по которым осуществляется поиск
 */
class FullTextSearch<T>(
    private val source: List<T>,
    private val getFields: (T) -> List<String>,
) {

    /**
     * Класс-хранилище целого множества совпадений
     *
     * @param entity Сущность, для которой получаются данные
     * @param matches Количество слов запроса, нашедших сопоставление
     * @param matchIndex Индекс первого вхождения. Чем раньше - тем сильнее
     * попавший в выборку объект
     * @param titleMatch Признак того, что совпадение произошло в первом поле
     * @param exactMatch Признак того, что хотя бы одно из полей строго соответствует искомой строке
     * @param prefixMatch Признак того, что хотя бы в одном из полей совпадение начинается
     * с начала строки или следом за пробелом
     */
    data class SearchResult<T>(
        val entity: T,
        var matches: Int = 0,
        var matchIndex: Int = Int.MAX_VALUE,
        var titleMatch: Boolean = false,
        var exactMatch: Boolean = false,
        var prefixMatch: Boolean = false,
    )

    /**
     * Поиск по множеству сущностей
     *
     * @param query Строка запроса
     * @return Отсортированное по релевантности вхождение результатов
     */
    fun find(query: String): List<T> {
        // Сопоставление по всем полям массива
        val matchResults: MutableList<SearchResult<T>> = mutableListOf()
        /**
         * Splitting on one or more whitespace characters drops the gaps between words, but a blank
         * query still yields a single empty term.
         */
        val searchTerms = query
            .trim()
            .lowercase()
            .split(Regex("\\s+"))
        /**
         * Every entry is scored against every term and field, so the cost grows as entries times
         * terms times fields times the field length.
         */
        source.forEach { entry ->
            val result = SearchResult(entry)
            val fields = getFields(entry)
                .map { it.trim().lowercase() }

            // Поиск по всем словам
            searchTerms.forEach { term ->
                var termMatched = false
                // Index 0 is treated as the title field, which later sets titleMatch.
                fields.forEachIndexed { i, field ->
                    // Нечеткое сопоставление
                    val matchInfo = FuzzyMatcher(field).find(term)

                    // A field counts only when a match exists, at most 2 query characters miss,
                    // and at least 75% match. A 4-letter term therefore needs 3 hits and an
                    // 8-letter term needs 6.
                    if ((matchInfo.index < 0)
                        || (matchInfo.distance > 2)
                        || (matchInfo.matchFactor < 0.75f)
                    ) return@forEachIndexed

                    // Найдено полное соответствие
                    if (matchInfo.matchFactor == 1.0f) {
                        // This fires only when every character of the term matched at some
                        // position, not when the whole field equals the term.
                        result.exactMatch = true
                    }

                    // Первое вхождение по всем искомым строкам
                    result.matchIndex = minOf(
                        matchInfo.index,
                        result.matchIndex,
                    )

                    // Каждое слово запроса учитывается один раз, сколько бы полей ни совпало
                    if (!termMatched) {
                        result.matches += 1
                        termMatched = true
                    }

                    // titleMatch, like matchIndex and prefixMatch, is set by any term, so one
                    // title hit marks the whole entry.
                    if (i == 0) result.titleMatch = true
                    if (!result.prefixMatch) {
                        // At index 0 the clamp keeps previous equal to index, which counts as a
                        // prefix without reading field[-1].
                        val previous = (matchInfo.index - 1).coerceAtLeast(0)
                        if (previous == matchInfo.index
                            || field[previous].isWhitespace()
                        ) {
                            result.prefixMatch = true
                        }
                    }
                }
            }
            // Entries with no matched term are dropped, so an empty source or a query that matches
            // nothing returns an empty list.
            if (result.matches > 0) {
                matchResults.add(result)
            }
        }

        // Относительная сортировка: важность каждого результата по отношению к другим
        return relativeSort(matchResults).map { it.entity }
    }

    /**
     * Выполняет относительный сортинг объектов, относительно друг друга
     *
     * @param results Отобранный список элементов
     * @return Отсортированный список результатов по относительной важности
     */
    private fun relativeSort(results: List<SearchResult<T>>): List<SearchResult<T>> {
        // Each stage splits the list into a preferred group and the rest and then joins them.
        // Later stages reorder earlier ones, so the final sort key, the match count, matters most
        // and title matching least.
        val byTitle = ArrayList<SearchResult<T>>()
        val restByTitle = ArrayList<SearchResult<T>>()
        results.forEach {
            if (it.titleMatch) byTitle.add(it)
            else restByTitle.add(it)
        }
        byTitle.addAll(restByTitle)

        val byPrefix = ArrayList<SearchResult<T>>()
        val restByPrefix = ArrayList<SearchResult<T>>()
        // Grouping by matchIndex and radix-sorting on that key puts earlier first hits first, with
        // the prefix split applied afterwards.
        byTitle
            .groupBy { it.matchIndex }
            .radixSortByKey().forEach {
                if (it.prefixMatch) byPrefix.add(it)
                else restByPrefix.add(it)
            }
        byPrefix.addAll(restByPrefix)

        val byExact = ArrayList<SearchResult<T>>()
        val restByExact = ArrayList<SearchResult<T>>()
        byPrefix.forEach {
            if (it.exactMatch) byExact.add(it)
            else restByExact.add(it)
        }
        byExact.addAll(restByExact)

        // Descending sort on the number of matched terms gives the final ranking. An entry
        // matching 3 terms ranks above one matching 2, whatever its other flags.
        return byExact
            .groupBy { it.matches }
            .radixSortByKeyDescending()
    }
}
