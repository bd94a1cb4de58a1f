/*
 * Declares an empty package-private class with no members.
 */
package app.ads;

class EmptyStub {}
