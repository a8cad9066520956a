package com.bytedance.vcloud.preload;

/** The preloader that asks a strategy for actions, handed to it with each probe. */
public interface IMediaLoadStateSupplier {
}
