#!/usr/bin/env python3
"""Packages src/main/res for Robolectric: writes res/values/public.xml so that every resource res/ defines
keeps the id com/android/tellavio/R.java gives it, builds the resource apk with aapt and writes
com/android/tools/test_config.properties. Usage: package_res.py TARGET_DIR (run from the project root)."""
import os, re, subprocess, sys
from xml.etree import ElementTree

RES, MANIFEST = 'src/main/res', 'src/main/AndroidManifest.xml'
PUBLIC = os.path.join(RES, 'values', 'public.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TYPES = {'string-array': 'array', 'integer-array': 'array'}
target = os.path.abspath(sys.argv[1])

given, kind = {}, None
for line in open('src/main/java/com/android/tellavio/R.java', encoding='utf-8'):
    m = re.search(r'class (\w+)', line) or re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+);', line)
    if m and m.lastindex == 1:
        kind = m.group(1)
    elif m:
        given[kind, m.group(1)] = m.group(2)

defined, value_ids = {}, set()
def define(kind, name):
    if name and ':' not in name:
        defined[kind, name.replace('.', '_')] = name

for folder in sorted(os.listdir(RES)):
    for file in sorted(os.listdir(os.path.join(RES, folder))):
        path = os.path.join(RES, folder, file)
        if path == PUBLIC:
            continue
        if not folder.startswith('values'):
            define(folder.split('-')[0], file.split('.')[0])
        if file.endswith('.xml'):
            text = open(path, encoding='utf-8').read()
            for name in re.findall(r'@\+id/([\w.]+)', text):
                define('id', name)
            if folder.startswith('values'):
                for el in ElementTree.fromstring(text):
                    if el.tag == 'declare-styleable':
                        for attr in el.iter('attr'):
                            if attr.get('format') or len(attr):
                                define('attr', attr.get('name'))
                    elif el.tag == 'item':
                        define(el.get('type'), el.get('name'))
                        if el.get('type') == 'id':
                            value_ids.add(el.get('name'))
                    else:
                        define(TYPES.get(el.tag, el.tag), el.get('name'))

pinned = sorted((given[key], key[0], name) for key, name in defined.items() if key in given)
with open(PUBLIC, 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/package_res.py from R.java. -->\n<resources>\n')
    for value, kind, name in pinned:
        out.write('    <public type="%s" name="%s" id="%s"/>\n' % (kind, name, value))
        if kind == 'id' and name not in value_ids:
            out.write('    <item type="id" name="%s"/>\n' % name)
    out.write('</resources>\n')

apk = os.path.join(target, 'tellavio-res.apk')
os.makedirs(target, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-M', MANIFEST, '-S', RES, '-I', FRAMEWORK, '-F', apk], check=True)
config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as out:
    out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.android.tellavio\n'
              % (apk, os.path.abspath(MANIFEST)))
