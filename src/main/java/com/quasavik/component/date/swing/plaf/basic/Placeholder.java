package com.quasavik.component.date.swing.plaf.basic;

class Placeholder {}
