package app.address.search

/** The look of a seal chip (SealChip): colours, fill and outline. */
enum class ScreenOptions { Neutral, Work, Good, Verif, Gold, Quiet }
