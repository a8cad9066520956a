package com.tt.miniapphost.entity;

/** One mini-app of a preload list. */
public class PreLoadAppEntity {
}
