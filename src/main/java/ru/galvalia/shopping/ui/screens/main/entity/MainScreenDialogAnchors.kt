package ru.galvalia.shopping.ui.screens.main.entity

/**
 * Возможные значения состояния окна диалога.
 *
 * */
enum class MainScreenDialogAnchors {
    /**
     * Начальное состояние, когда данные еще не подготовлены или
     * диалоговое окно скрыто.
     *
     * */
    Start,

    /**
     * Состояние отображения диалогового окна с данными.
     *
     * */
    End
}
