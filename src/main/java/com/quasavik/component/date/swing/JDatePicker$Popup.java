package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.event.PopupListener;

public interface JDatePicker$Popup {

		JMonthView getMonthView();

		public void setVisible(boolean visible);

		public boolean isVisible();

		public void addPopupListener(PopupListener popupListener);

		public void removePopupListener(PopupListener popupListener);

	}
