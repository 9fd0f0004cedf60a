/*
 * Callback pair through which ad loaders report whether a load succeeded or failed.
 */
package app.ads;

public interface AdLoadListener {
   void onFailure();

   void onSuccess();
}
