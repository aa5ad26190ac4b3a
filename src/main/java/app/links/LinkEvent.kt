package app.links

/** An event a link raises; StateSetter kind 16 counts each one it is handed. */
interface LinkEvent
