/*
 * Empty marker interface giving screen state objects a shared supertype.
 */
package ru.galvalia.shopping.ui.entity

interface ViewModelState
