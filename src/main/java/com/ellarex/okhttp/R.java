package com.ellarex.okhttp;

public final class R {
  private R() {
  }
}
