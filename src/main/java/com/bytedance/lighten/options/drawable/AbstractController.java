/*
 * Controller base whose setAlpha and reset are final and do nothing.
 */
package com.bytedance.lighten.options.drawable;

public abstract class AbstractController implements Controller {

    @Override
    final public void setAlpha(float alpha) {}

    @Override
    final public void reset() {}
}
