package app.links

/** An in-app destination such as a public profile. */
interface Route
