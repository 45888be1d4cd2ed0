/*
 * An empty package-private class with no fields or methods.
 */
package com.branetro.thaisentences.di;

class ComponentStub {}
