package com.evterel.layout
