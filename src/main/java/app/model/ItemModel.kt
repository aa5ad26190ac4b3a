package app.model

/** An entry of a list that ItemActions draws the edit and delete actions for. */
class ItemModel
