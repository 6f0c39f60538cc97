package ru.galvalia.shopping.domain.search

/**
 * Класс, сопоставляющий строку запроса со строкой поиска с допущением ошибок
 *
 * @param source Строка, по которой выполняется поиск
 */
class FuzzyMatcher(private val source: String) {

    /**
     * Контейнер для хранения информации о сопоставлении строки
     *
     * @param matchFactor Коэффициент сопоставления, определяет долю успешных сопоставлений
     * @param distance Управляющий коэффициент (расстояние между двумя эквивалентными строками).
     * Чем он меньше - тем меньше "размытость" сопоставления
     * @param index Индекс первого вхождения искомой строки
     */
    data class MatchInfo(
        val matchFactor: Float,
        val distance: Int,
        val index: Int,
    )

    /**
     * Найти сопоставление строки
     *
     * @param query Запрос для сопоставления
     * @return Коэффициент сопоставления
     */
    fun find(query: String): MatchInfo {
        /**
         * Only source is lowercased in the caller's path for other callers, so both strings are
         * normalised here.
         */
        val q = query.lowercase()
        val d = source.lowercase()

        // Максимальное количество ошибок для данной строки
        val maxComparisons = query.length.coerceAtMost(d.length)
        /**
         * The scan at a position stops once errors exceed half the shorter length. For a 6-letter
         * query over a long field, a window ends after 4 mismatches.
         */
        val tolerance = maxComparisons / 2

        // Самое эффективное совпадение
        var bestIndex: Int = -1
        var bestMatches: Int = 0

        var index = 0
        /**
         * The search stops early once a window matches every query character, so the first full
         * match wins.
         */
        while ((index < d.length)
            && (bestMatches < query.length)) {
            var errors: Int = 0
            var matches: Int = 0

            // Сравнение с переносом
            var i = 0
            while (((index + i) < d.length)
                && (i < query.length)
                && (errors <= tolerance)) {
                // The comparison is position by position, so insertions or deletions shift the
                // window and show up as errors.
                if (d[index + i] == q[i]) matches += 1
                else errors += 1
                i++
            }

            // Лучшее совпадение
            if (matches > bestMatches) {
                bestIndex = index
                bestMatches = matches
            }
            index++
        }

        /**
         * An empty query divides 0 by 0 and yields NaN, which fails the 0.75 check in
         * FullTextSearch.
         */
        val matchFactor = bestMatches.toFloat() / query.length
        /**
         * This counts unmatched query characters, not an edit distance. With 5 of 7 matched,
         * distance is 2.
         */
        val distance = query.length - bestMatches

        return MatchInfo(matchFactor, distance, bestIndex)
    }
}
