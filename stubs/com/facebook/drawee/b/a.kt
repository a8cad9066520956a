package com.facebook.drawee.b

/**
 * Stand-in: the shrunk name of a Fresco drawee type that the served Fresco library doesn't carry
 * under this name. Its nested a is the image options that the app hands on with a star-billboard
 * rank badge; the app reads nothing of it.
 */
class a {
    class a
}
