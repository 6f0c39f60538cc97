package ru.galvalia.shopping.data.local.entities

/* synthetic */ class ProductEntityExternalSyntheticBackport0
