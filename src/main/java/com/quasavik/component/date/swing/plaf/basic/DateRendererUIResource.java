/*
 * Wraps a DateRenderer so that every call to getDateRendererComponent is handed to it unchanged,
 * while the UIResource marker lets Swing's look-and-feel code treat the renderer as installed by
 * the UI.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.DateRenderer;
import com.quasavik.component.date.swing.JMonth;

import java.awt.Component;
import java.util.Date;

import javax.swing.plaf.UIResource;

public class DateRendererUIResource implements DateRenderer, UIResource {
  private DateRenderer renderer;

  public DateRendererUIResource(DateRenderer renderer) {
    this.renderer = renderer;
  }

  public Component getDateRendererComponent(JMonth month, Date date) {
    return renderer.getDateRendererComponent(month, date);
  }

  public DateRenderer getDateRenderer() {
    return renderer;
  }
}
