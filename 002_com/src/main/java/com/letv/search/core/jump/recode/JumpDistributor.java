/*
 * Passes jump() to the builder set most recently. setBuilder must be called first, because jump()
 * uses the builder without a null check.
 */
package com.letv.search.core.jump.recode;

public class JumpDistributor implements IJumpDistributor {
    private IJumpDistributor.Builder mBuilder;

    @Override
    public boolean jump() {
        return this.mBuilder.jump();
    }

    @Override
    public void setBuilder(IJumpDistributor.Builder builder) {
        this.mBuilder = builder;
    }
}
