/*
 * Supplies a single info object through one getter.
 */
package app.dispatch2;

public interface ImageInfoProvider {

    d0.b1_2 getInfo();
}
