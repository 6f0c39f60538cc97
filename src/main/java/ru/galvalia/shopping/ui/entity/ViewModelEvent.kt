/*
 * Empty marker interface giving one-off view-model events a shared supertype.
 */
package ru.galvalia.shopping.ui.entity

interface ViewModelEvent
